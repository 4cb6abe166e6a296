// Stand-in for the vendor web SDK's share request (not available): what a web page asks to share.
package com.lanredor.mtcpweb.share;

public class ShareParams {
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String shareImageUrl;
}
