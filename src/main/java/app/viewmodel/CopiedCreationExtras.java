package app.viewmodel;

import o3.a0_2;

import app.viewmodel.b_2;

public final class CopiedCreationExtras extends b_2 {
    public CopiedCreationExtras(b_2 initialExtras) {
        super();
        a0_2.g(initialExtras, "initialExtras");
        // Puts every entry of initialExtras into this instance's map a.
        this.a.putAll(initialExtras.a);
    }
}
