package com.bumptech.glide.load;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * T is the source type and Z the decoded resource type.
 */
public interface f_2<T, Z> {

    /**
     * Returns whether the given source can be decoded with these options.
     */
    boolean b(T source, Options options) throws IOException;

    /**
     * Decodes the given source at the requested size.
     */
    Resource<Z> a(T source, int width, int height, Options options)
            throws IOException;
}
