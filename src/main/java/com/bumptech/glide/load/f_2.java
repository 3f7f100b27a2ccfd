package com.bumptech.glide.load;

import java.io.IOException;

import n1.u_2;

/**
 * T is the source type and Z the decoded resource type.
 */
public interface f_2<T, Z> {

    /**
     * Returns whether the given source can be decoded with these options.
     */
    boolean b(T source, k1.e_2 options) throws IOException;

    /**
     * Decodes the given source at the requested size.
     */
    u_2<Z> a(T source, int width, int height, k1.e_2 options)
            throws IOException;
}
