/*
 * Immutable value holding a signing code's state: remaining attempts, a timeout in milliseconds, a
 * timeout expiration offset and a flag for whether confirmation is required. Equality and hashing
 * both use all four fields, so instances with equal values behave as the same key in hash maps and
 * sets.
 */
package app.signing3;



public final class DocumentSigningCodeModel {
    public final boolean isRequireConfirm;
    public final long remainingAttempts;
    public final long timeoutExpirationUnixOffset;
    public final long timeoutMilliseconds;

    /**
     * Arguments come in this order: attempts, timeout, expiration offset, then the confirm flag;
     * swapping two of the longs compiles silently.
     */
    public DocumentSigningCodeModel(long j, long j2, long j3, boolean z) {
        this.remainingAttempts = j;
        this.timeoutMilliseconds = j2;
        this.timeoutExpirationUnixOffset = j3;
        this.isRequireConfirm = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentSigningCodeModel)) {
            return false;
        }
        DocumentSigningCodeModel documentSigningCodeModel = (DocumentSigningCodeModel) obj;
        if (this.remainingAttempts != documentSigningCodeModel.remainingAttempts) {
            return false;
        }
        if (this.timeoutMilliseconds != documentSigningCodeModel.timeoutMilliseconds) {
            return false;
        }
        if (this.timeoutExpirationUnixOffset != documentSigningCodeModel.timeoutExpirationUnixOffset) {
            return false;
        }
        return this.isRequireConfirm == documentSigningCodeModel.isRequireConfirm;
    }

    @Override
    public final int hashCode() {
        long j = this.remainingAttempts;
        // Each long is folded to an int by XORing its high and low halves, as Long.hashCode does;
        // for example 5 gives 5, and 2^32 gives 1.
        int i = ((int) (j ^ (j >>> 32))) * 31;
        long j2 = this.timeoutMilliseconds;
        int i2 = (i + ((int) (j2 ^ (j2 >>> 32)))) * 31;
        long j3 = this.timeoutExpirationUnixOffset;
        // The flag adds 1231 for true and 1237 for false, as Boolean.hashCode does; the sum is
        // multiplied by 31 before each term and wraps on overflow, so four zero-valued fields give
        // 1237 when the flag is false.
        return ((i2 + ((int) (j3 ^ (j3 >>> 32)))) * 31) + (this.isRequireConfirm ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DocumentSigningCodeModel(remainingAttempts=");
        sb.append(this.remainingAttempts);
        sb.append(", timeoutMilliseconds=");
        sb.append(this.timeoutMilliseconds);
        sb.append(", timeoutExpirationUnixOffset=");
        sb.append(this.timeoutExpirationUnixOffset);
        sb.append(", isRequireConfirm=");
        return sb.append(this.isRequireConfirm).append(")").toString();
    }
}
