/*
 * Holds one wrapped function object per content class. Each is built by q0.c_2.c from that class's
 * shared instance and a number, and the class passes the same number to m_2.Z in its render. Other
 * files reach these objects through the instance getters, as BannerContent does with
 * previewContent, or through the public static fields.
 */
package app.composables;

import g9.w_2;

import j0.k_2;

import s9.p_2;
import s9.q_2;

import u.m0_2;
import u.m_2;

public final class ComposableSingletons {

    /**
     * This is set first, so it exists before the later static fields are built. The getters only
     * read static fields and keep no per-instance state.
     */
    public final static ComposableSingletons instance = new ComposableSingletons();

    public static p_2<k_2, Integer, w_2> layoutContent = (p_2<k_2, Integer, w_2>) (p_2) q0.c_2.c(
            -477071599, false, LayoutContent.instance
    );

    public static q_2<m_2, k_2, Integer, w_2> cardContent = (q_2<m_2, k_2, Integer, w_2>) (q_2) q0.c_2.c(
            1589657852, false, AddPhotoContent.instance
    );


    //Buttons
    public static q_2<m0_2, k_2, Integer, w_2> refreshButtonContent = (q_2<m0_2, k_2, Integer, w_2>) (q_2) q0.c_2.c(
            -1844290255, false, RefreshButtonContent.instance

    );

    public final q_2<m_2, k_2, Integer, w_2> getCardContent() {
        return cardContent;
    }

    public final q_2<m0_2, k_2, Integer, w_2> getRefreshButtonContent() {
        return refreshButtonContent;
    }

    public final q_2<m0_2, k_2, Integer, w_2> getNextButtonContent() {
        return nextButtonContent;
    }

    public final p_2<k_2, Integer, w_2> getPreviewContent() {
        return previewContent;
    }

    /**
     * Static fields are set in source order, so this and the fields below are assigned later in
     * class initialization than the ones above. Any caller outside the class still sees them all
     * set.
     */
    public static q_2<m0_2, k_2, Integer, w_2> nextButtonContent = (q_2<m0_2, k_2, Integer, w_2>) (q_2) q0.c_2.c(
            -851025037, false,
            NextButtonContent.instance
    );


    public static p_2<k_2, Integer, w_2> viewModelContent = (p_2<k_2, Integer, w_2>) (p_2) q0.c_2.c(
            -1347157712, false,
            MainViewModelContent.instance
    );
    /**
     * BannerContent reads this through getPreviewContent and hands it to contentAndBannerScreen.
     */
    public static p_2<k_2, Integer, w_2> previewContent = (p_2<k_2, Integer, w_2>) (p_2) q0.c_2.c(
            -530795720, false,
            WallpaperPreviewContent.instance
    );

    public static p_2<k_2, Integer, w_2> bannerContent = (p_2<k_2, Integer, w_2>) (p_2) q0.c_2.c(
            370704564, false,
            BannerContent.instance
    );

}
