// Stand-in for com.tf.common.util.md4.Md4Digest of the maker's shared library: MD4 hash (16 bytes), computed by
// Bouncy Castle's MD4Digest.
package com.tf.common.util.md4;

import org.bouncycastle.crypto.digests.MD4Digest;

public final class Md4Digest {
    private Md4Digest() {
    }

    public static byte[] digest(byte[] data) {
        MD4Digest md4 = new MD4Digest();
        md4.update(data, 0, data.length);
        byte[] out = new byte[md4.getDigestSize()];
        md4.doFinal(out, 0);
        return out;
    }
}
