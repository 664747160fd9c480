package im.zego.zegoexpress.entity;

/**
 * URL starts as an empty string rather than null, while authParam starts as null.
 */
public class ZegoCDNConfig {

    /**
     * CDN stream URL.
     */
    public String URL = "";

    /**
     * CDN authentication string, enter when authentication is required. Can be empty.
     */
    public String authParam;
}
