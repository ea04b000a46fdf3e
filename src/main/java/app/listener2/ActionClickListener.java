package app.listener2;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.zenvovio.mychainhabittracker.homes.activites.SpalashScreenActivity;

import j3.d_2;
import j3.l_2;
import j3.v_2;

import app.util2.m_2;

/**
 * One listener for several click targets. action picks how target is cast, so target must match
 * it: 0 SpalashScreenActivity, 1 d_2, 2 l_2, anything else v_2.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        Object obj = target;
        switch (i) {
            case 0:
                n3.e_2 updateManager = ((SpalashScreenActivity) obj).updateManager;
                // With no update manager the click does nothing.
                if (updateManager != null) {
                    // Ask the update service to complete the pending update for this package
                    String packageName = updateManager.c.getPackageName();
                    m_2 updateService = updateManager.a;
                    t3.f_2 serviceConnection = updateService.a;
                    if (serviceConnection == null) {
                        m_2.c();
                    } else {
                        m_2.e.x("completeUpdate(%s)", packageName);
                        w3.f_2 taskSource = new w3.f_2();
                        serviceConnection.b(new n3.i_2(updateService, taskSource, taskSource, packageName), taskSource);
                    }
                    return;
                }
                return;
            case 1:
                d_2 d = (d_2) obj;
                if (d.i != null) {
                    if (d.i.getText() != null) {
                        d.i.getText().clear();
                    }
                    d.q();
                    return;
                }
                return;
            case 2:
                ((l_2) obj).u();
                return;
            // Any action other than 0, 1 or 2 ends up here.
            default:
                v_2 v = (v_2) obj;
                if (v.f != null) {
                    // The cursor position is read before the swap so it can be put back
                    // afterwards; -1 means there is no selection, so nothing is restored.
                    int selectionEnd = v.f.getSelectionEnd();
                    // Toggles masking: a PasswordTransformationMethod is removed so the text
                    // shows, otherwise one is applied.
                    v.f.setTransformationMethod(((v.f == null || !(v.f.getTransformationMethod() instanceof PasswordTransformationMethod)) ? 0 : 1) != 0 ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        v.f.setSelection(selectionEnd);
                    }
                    v.q();
                    return;
                }
                return;
        }
    }
}
