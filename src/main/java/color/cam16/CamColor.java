package color.cam16;

import android.graphics.Color;

import app.util2.AppUtils;
import color.ColorConverter;

/**
 * Color in CAM16 terms: hue in degrees, chroma, lightness J, its J' form, and the a*, b*
 * coordinates of the uniform space.
 */
public final class CamColor {

    public final float hue, chroma, lightness, lightnessPrime, aStar, bStar;

    public CamColor(float hue, float chroma, float lightness, float lightnessPrime, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.lightnessPrime = lightnessPrime;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * Uses ViewingConditions.DEFAULT. Only red, green and blue are read, so the alpha byte is
     * dropped.
     */
    public static CamColor fromInt(int argb) {
        ViewingConditions frame = ViewingConditions.DEFAULT;

        float redL = AppUtils.toLinear(Color.red(argb));
        float greenL = AppUtils.toLinear(Color.green(argb));
        float blueL = AppUtils.toLinear(Color.blue(argb));
        float x = (AppUtils.srgbToXyz[0][0] * redL) + (AppUtils.srgbToXyz[0][1] * greenL) + (AppUtils.srgbToXyz[0][2] * blueL);
        float y = (AppUtils.srgbToXyz[1][0] * redL) + (AppUtils.srgbToXyz[1][1] * greenL) + (AppUtils.srgbToXyz[1][2] * blueL);
        float z = (AppUtils.srgbToXyz[2][0] * redL) + (AppUtils.srgbToXyz[2][1] * greenL) + (AppUtils.srgbToXyz[2][2] * blueL);
        float rT = (AppUtils.xyzToCone[0][0] * x) + (AppUtils.xyzToCone[0][1] * y) + (AppUtils.xyzToCone[0][2] * z);
        float gT = (AppUtils.xyzToCone[1][0] * x) + (AppUtils.xyzToCone[1][1] * y) + (AppUtils.xyzToCone[1][2] * z);
        float bT = (AppUtils.xyzToCone[2][0] * x) + (AppUtils.xyzToCone[2][1] * y) + (AppUtils.xyzToCone[2][2] * z);
        // Scales each cone response by the adaptation factors in rgbD.
        float rD = frame.rgbD[0] * rT;
        float gD = frame.rgbD[1] * gT;
        float bD = frame.rgbD[2] * bT;
        // abs() comes before the fractional power because a negative base would give NaN. signum
        // restores the sign in the next step.
        float fR = (float) Math.pow((frame.fl * Math.abs(rD)) / 100.0d, 0.42d);
        float fG = (float) Math.pow((frame.fl * Math.abs(gD)) / 100.0d, 0.42d);
        float fB = (float) Math.pow((frame.fl * Math.abs(bD)) / 100.0d, 0.42d);

        float rA = Math.signum(rD) * 400.0f * fR / (fR + 27.13f);
        float gA = Math.signum(gD) * 400.0f * fG / (fG + 27.13f);
        float bA = Math.signum(bD) * 400.0f * fB / (fB + 27.13f);
        // Opponent components: a is the red–green axis and b the yellow–blue axis.
        float a = (float) (gA * -12.0d + rA * 11.0d + bA) / 11.0f;
        float b = (float) ((rA + gA) - bA * 2.0d) / 9.0f;
        float u = (((20.0f * rA) + (20.0f * gA)) + (21.0f * bA)) / 20.0f;
        float p2 = (((40.0f * rA) + (20.0f * gA)) + bA) / 20.0f;
        float atan2 = (float) Math.atan2(b, a);
        float atanDegrees = (atan2 * 180.0f) / 3.1415927f;
        float hue;
        // atan2 returns -180..180 degrees, so hue ends in [0, 360). For example, -30 becomes 330.
        if (atanDegrees < 0.0f) {
            hue = atanDegrees + 360.0f;
        } else if (atanDegrees >= 360.0f) {
            hue = atanDegrees - 360.0f;
        } else {
            hue = atanDegrees;
        }
        float hueRadians = (3.1415927f * hue) / 180.0f;
        float ac = frame.nbb * p2;
        // J = 100 · (A/Aw)^(c·z). When ac equals aw, J is 100.
        float jn = (float) Math.pow(ac / frame.aw, frame.z * frame.c) * 100.0f;
        // the results of these square roots are not used
        Math.sqrt(jn / 100.0f);
        float awPlus4 = frame.aw + 4.0f;
        // hue shifted for the eccentricity factor
        float hue2 = hue < 20.14d ? hue + 360.0f : hue;

        // Chroma correlate before the 0.9 power taken in the next line.
        float t = (float) (Math.cos(hue2 * 3.141592653589793d / 180.0d + 2.0d) + 3.8d) * 0.25f * 3846.1538f * frame.nc * frame.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305f);
        float alpha = ((float) Math.pow(1.64d - Math.pow(0.29d, frame.n), 0.73d)) * ((float) Math.pow(t, 0.9d));
        float cf1 = (float) Math.sqrt(jn / 100.0d);
        float cf = alpha * cf1;
        float mf = frame.fLRoot * cf;
        Math.sqrt(alpha * frame.c / awPlus4);

        // 43.85965 ≈ 1/0.0228, so M* = ln(1 + 0.0228·M)/0.0228. M = 0 gives M* = 0.
        float mStar = (float) Math.log((mf * 0.0228f) + 1.0f) * 43.85965f;
        float kaf = mStar * ((float) Math.cos((double) hueRadians));
        float kbf = mStar * ((float) Math.sin((double) hueRadians));
        // J' = 1.7J/(1 + 0.007J). J = 100 gives 100, and J = 50 gives about 62.96.
        float jp = (1.7f * jn) / ((0.007f * jn) + 1.0f);
        return new CamColor(hue, cf, jn, jp, kaf, kbf);
    }

    /**
     * Builds a color from J, C and hue in degrees without going through RGB. The hue is stored as
     * given, not wrapped into [0, 360).
     */
    public static CamColor fromJch(float j, float c, float h) {
        ViewingConditions frame = ViewingConditions.DEFAULT;
        float jp = (1.7f * j) / ((0.007f * j) + 1.0f);
        double jDiv100 = j / 100.0d;
        // the results of these square roots are not used
        Math.sqrt(jDiv100);
        float awPlus4 = frame.aw + 4.0f;
        float m = frame.fLRoot * c;
        Math.sqrt(c / (float) Math.sqrt(jDiv100) * frame.c / awPlus4);
        float mStar = (float) Math.log(m * 0.0228d + 1.0d) * 43.85965f;
        double hueRadians = 3.1415927f * h / 180.0f;
        return new CamColor(h, c, j, jp, mStar * (float) Math.cos(hueRadians), mStar * (float) Math.sin(hueRadians));
    }

    /**
     * Inverse of fromInt under the given conditions. It reproduces the original color only when
     * those conditions match the ones used to build it.
     */
    public final int toInt(ViewingConditions viewingConditions) {
        float alpha;
        // Zero chroma or zero lightness forces alpha to 0, avoiding a divide by sqrt(0).
        if (chroma != 0.0 && lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0d);
        } else {
            alpha = 0.0f;
        }
        // The exponent 1.1111… = 1/0.9 undoes the t^0.9 applied in fromInt.
        float t = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.n), 0.73d), 1.1111111111111112d);
        double hueRadians = hue * 3.1415927f / 180.0f;
        float eHue = (float) (Math.cos(2.0d + hueRadians) + 3.8d) * 0.25f;
        // Inverts J = 100·(A/Aw)^(c·z). Lightness 100 gives ac = aw.
        float ac = viewingConditions.aw * (float) Math.pow(lightness / 100.0d, 1.0d / viewingConditions.c / viewingConditions.z);
        float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // Solves for the common scale of a and b, given hue and the achromatic signal p2.
        float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * hSin + (11.0f * t * hCos + p1 * 23.0f));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0f;
        // Linear inverse of the a, b and p2 sums built in fromInt.
        float rA = (288.0f * b + (451.0f * a + p2Scaled)) / 1403.0f;
        float gA = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (p2Scaled - a * 220.0f - b * 6300.0f) / 1403.0f;

        // If |rA| exceeds 400 the denominator turns negative, and max() clamps the base to 0.
        float rDBase = (float) Math.max(0.0d, Math.abs(rA) * 27.13d / (400.0d - Math.abs(rA)));
        float flScale = 100.0f / viewingConditions.fl;
        // The exponent 2.380952… = 1/0.42 undoes the 0.42 compression in fromInt.
        float rD = Math.signum(rA) * flScale * (float) Math.pow(rDBase, 2.380952380952381d);
        float gDBase = (float) Math.max(0.0d, Math.abs(gA) * 27.13d / (400.0d - Math.abs(gA)));
        float gD = Math.signum(gA) * flScale * (float) Math.pow(gDBase, 2.380952380952381d);
        float bDBase = (float) Math.max(0.0d, Math.abs(bA) * 27.13d / (400.0d - Math.abs(bA)));
        float bD = Math.signum(bA) * flScale * (float) Math.pow(bDBase, 2.380952380952381d);
        // Divides out the same rgbD adaptation applied in fromInt.
        float rC = rD / viewingConditions.rgbD[0];
        float gC = gD / viewingConditions.rgbD[1];
        float bC = bD / viewingConditions.rgbD[2];
        float x = (AppUtils.coneToXyz[0][0] * rC) + (AppUtils.coneToXyz[0][1] * gC) + (AppUtils.coneToXyz[0][2] * bC);
        float y = (AppUtils.coneToXyz[1][0] * rC) + (AppUtils.coneToXyz[1][1] * gC) + (AppUtils.coneToXyz[1][2] * bC);
        float z = (AppUtils.coneToXyz[2][0] * rC) + (AppUtils.coneToXyz[2][1] * gC) + (AppUtils.coneToXyz[2][2] * bC);
        return ColorConverter.xyzToInt(x, y, z);
    }
}
