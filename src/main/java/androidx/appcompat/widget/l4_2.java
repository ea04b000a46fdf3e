package androidx.appcompat.widget;

import appupdate.UpdateManager;
import appupdate.UpdateModule;

import support.InstanceProvider;

/**
 * Row views (a to g) of the routine and question/answer rows; also the update component of the
 * splash (e_2 case 9), whose g provides the one UpdateManager of its module's context.
 */
public final class l4_2 {
    public Object a, b, c, d, e, f, g;

    public l4_2() {
    }

    public l4_2(UpdateModule module) {
        final UpdateManager manager = new UpdateManager(module.context);
        g = (InstanceProvider) () -> manager;
    }
}
