/*
 * Wraps a Double as a script value whose truthiness, string form and only callable method,
 * toString, all derive from it. asString prints plain digits when the decimal exponent is between
 * -6 and 20, and e-notation otherwise. NaN and the infinities are spelled out.
 */
package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Script value holding a number; {@code null} becomes NaN.
 */
public final class NumberValue implements Value {
    public final Double value;

    public NumberValue(Double d) {
        if (d == null) {
            this.value = Double.valueOf(Double.NaN);
        } else {
            this.value = d;
        }
    }

    @Override // app.core.Value
    public final Iterator keyIterator() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NumberValue)) {
            return false;
        }
        // Double.equals compares bit patterns, so NaN equals NaN here while 0.0 and -0.0 differ;
        // hashCode agrees with this.
        return this.value.equals(((NumberValue) obj).value);
    }

    @Override // app.core.Value
    public final Boolean toBoolean() {
        Double d = this.value;
        // NaN and zero of either sign are false; every other value, infinities included, is true.
        return Boolean.valueOf(!Double.isNaN(d.doubleValue()) && d.doubleValue() != 0.0d);
    }

    @Override // app.core.Value
    public final Double toNumber() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // app.core.Value
    public final String asString() {
        Double d = this.value;
        if (Double.isNaN(d.doubleValue())) {
            return "NaN";
        }
        if (Double.isInfinite(d.doubleValue())) {
            if (d.doubleValue() > 0.0d) {
                return "Infinity";
            }
            return "-Infinity";
        }
        BigDecimal valueOf = BigDecimal.valueOf(d.doubleValue());
        // Zero becomes an unscaled 0 instead of being stripped, and stripping other values leaves
        // precision counting only significant digits.
        if (valueOf.signum() == 0) {
            valueOf = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            valueOf = valueOf.stripTrailingZeros();
        }
        DecimalFormat decimalFormat = new DecimalFormat("0E0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        int precision;
        if (valueOf.scale() > 0) {
            precision = valueOf.precision();
        } else {
            precision = valueOf.precision();
        }
        // Using precision - 1 fraction digits keeps every significant digit; for example, 1234.5
        // has precision 5 and formats as 1.2345E3.
        decimalFormat.setMinimumFractionDigits(precision - 1);
        String format = decimalFormat.format(valueOf);
        int indexOf = format.indexOf("E");
        if (indexOf <= 0) {
            return format;
        }
        int parseInt = Integer.parseInt(format.substring(indexOf + 1));
        // Exponents -6 to 20 use plain text (1.2345E3 gives 1234.5); 1.5E21 becomes 1.5e+21, and
        // 1E-7 becomes 1e-7.
        if ((parseInt >= 0 || parseInt <= -7) && (parseInt < 0 || parseInt >= 21)) {
            return format.replace("E-", "e-").replace("E", "e+");
        }
        return valueOf.toPlainString();
    }

    @Override // app.core.Value
    public final Value invokeMethod(String str, ScriptRunner scriptRunner, ArrayList arrayList) {
        if ("toString".equals(str)) {
            return new StringValue(asString());
        }
        // Any other name fails; for example, calling foo on 5.0 throws "5.foo is not a function."
        throw new IllegalArgumentException(asString() + "." + str + " is not a function.");
    }

    @Override // app.core.Value
    public final Value copy() {
        return new NumberValue(this.value);
    }

    @Override
    public final String toString() {
        return asString();
    }
}
