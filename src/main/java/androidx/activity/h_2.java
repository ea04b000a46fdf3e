package androidx.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.b_2;
import androidx.activity.result.c_2;
import androidx.activity.result.d_2;
import androidx.activity.result.e_2;
import androidx.fragment.app.f0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import core.ResultContract;

public final class h_2 {
    public Random a = new Random();
    public final HashMap b = new HashMap();
    public final HashMap c = new HashMap();
    public final HashMap d = new HashMap();
    public ArrayList e = new ArrayList();
    public final transient HashMap f = new HashMap();
    public final HashMap g = new HashMap();
    public final Bundle h = new Bundle();

    /**
     * Returns false for a request code this registry never issued, so the caller can handle it
     * elsewhere.
     */
    public final boolean a(int i, int i2, Intent intent) {
        String str = (String) this.b.get(Integer.valueOf(i));
        if (str == null) {
            return false;
        }
        e_2 launcherEntry = (e_2) this.f.get(str);
        c_2 callback = launcherEntry == null ? null : launcherEntry.a;
        // Without a registered callback, or when the key is not awaiting a result in e, the raw
        // result is kept in h until a callback registers.
        if (callback == null || !this.e.contains(str)) {
            this.g.remove(str);
            this.h.putParcelable(str, new b_2(intent, i2));
        } else {
            ((f0_2) callback).b(launcherEntry.b.parseResult(intent, i2));
            this.e.remove(str);
        }
        return true;
    }

    public final d_2 b(String str, ResultContract resultContract, f0_2 fragmentResultCallback) {
        // A key keeps its first code, so registering it again reuses the same request code.
        if (((Integer) this.c.get(str)) == null) {
            while (true) {
                // Codes range from 65536 to 2147483647, never inside 0..65535; a code already in
                // use is redrawn.
                int nextInt = this.a.nextInt(2147418112) + 65536;
                if (!this.b.containsKey(Integer.valueOf(nextInt))) {
                    this.b.put(Integer.valueOf(nextInt), str);
                    this.c.put(str, Integer.valueOf(nextInt));
                    break;
                }
            }
        }
        this.f.put(str, new e_2(fragmentResultCallback, resultContract));
        // A parsed result held in g is delivered once and removed.
        if (this.g.containsKey(str)) {
            Object obj = this.g.get(str);
            this.g.remove(str);
            fragmentResultCallback.b(obj);
        }
        // A raw result stored in h is parsed with the new contract, delivered once and removed.
        b_2 pendingResult = (b_2) this.h.getParcelable(str);
        if (pendingResult != null) {
            this.h.remove(str);
            fragmentResultCallback.b(resultContract.parseResult(pendingResult.b, pendingResult.a));
        }
        return new d_2(this, str, resultContract);
    }
}
