package support;

/**
 * Hands out the instance it provides.
 */
public interface InstanceProvider {
    Object get();
}
