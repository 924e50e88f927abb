// Stand-in for TakePhoto's TImage: a picked picture's file and its compressed copy.
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** Null unless compression was enabled with TakePhoto.onEnableCompress. */
    public String getCompressPath() {
        return compressPath;
    }
}
