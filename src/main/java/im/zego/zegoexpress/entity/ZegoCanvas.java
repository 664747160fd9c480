package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

/**
 * Where video is rendered. A null view mode lets the engine choose: ASPECT_FILL for the preview,
 * ASPECT_FIT for a played stream.
 */
public class ZegoCanvas {

    /**
     * The view to render into: a View, a SurfaceTexture or a Surface.
     */
    public Object view;

    /**
     * How the video fills the view.
     */
    public ZegoViewMode viewMode;

    /**
     * Background color of the view, as ARGB.
     */
    public int backgroundColor;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
