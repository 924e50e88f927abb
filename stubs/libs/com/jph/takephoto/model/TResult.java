// Stand-in for TakePhoto's TResult: the pictures one pick returned.
package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.List;

public class TResult {

    private final List<TImage> images = new ArrayList<>();

    public TResult(TImage image) {
        if (image != null) {
            images.add(image);
        }
    }

    public List<TImage> getImages() {
        return images;
    }
}
