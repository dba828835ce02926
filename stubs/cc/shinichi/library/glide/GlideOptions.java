// Stand-in for the image previewer library cc.shinichi.library (BigImageViewPager, not served): really shows the images.
package cc.shinichi.library.glide;

import com.bumptech.glide.request.RequestOptions;

/** The library's request options type (Glide's generated API); adds nothing to RequestOptions. */
public final class GlideOptions extends RequestOptions {
}
