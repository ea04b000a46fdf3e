package appupdate;

import support.InstanceProvider;

/**
 * The splash's update component (DeferredAction case 9): managerProvider provides the one
 * UpdateManager of its module's context.
 */
public final class UpdateComponent {
    public final InstanceProvider managerProvider;

    public UpdateComponent(UpdateModule module) {
        final UpdateManager manager = new UpdateManager(module.context);
        managerProvider = () -> manager;
    }
}
