/*
 * Callback for a tap on a banner item, given its position and post.
 */
package unnamed;

import com.daltedex.veeu.network.bean.VeeuPostBean;

import com.daltedex.veeu.network.bean.VeeuPostBean;

public interface BannerItemClickListener {
    void onItemClick(int position, VeeuPostBean post);
}
