/*
 * Footer for a pull-up load-more gesture: it inflates one layout holding an arrow, a label and an
 * animated loading image, and the refresh layout drives it through the IBottomView callbacks.
 * While pulling, the label switches between the pull and release prompts and the arrow turns with
 * the pull fraction. startAnim hides the arrow and plays the loading animation; onFinish stops it
 * and shows a success or failure text; reset restores the arrow and the pull prompt. The three
 * prompts default to string resources, and the setters replace them.
 */
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.R;

/**
 * 微博刷新样式
 */
public class SinaRefreshFooterView extends FrameLayout implements IBottomView {

    private Context mContext;

    private ImageView refreshArrow;//箭头
    private TextView refreshTextView;
    private ImageView loadingView;//加载更多的图片

    private String pullUpStr = null;//上拉显示的内容
    private String releaseLoadStr = null;//显示释放显示的内容
    private String loadingStr = null;//正在加载的显示内容

    public SinaRefreshFooterView(Context context) {
        this(context, null);
    }

    public SinaRefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinaRefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The fields are always null here, because their initializers run before this body, so
        // each default is always loaded from resources.
        if (pullUpStr == null) {
            pullUpStr = context.getResources().getString(R.string.pull_up_loadmore);
        }
        if (loadingStr == null) {
            loadingStr = context.getResources().getString(R.string.loading);
        }
        if (releaseLoadStr == null) {
            releaseLoadStr = context.getResources().getString(R.string.release_load);
        }
        init();
    }

    private void init() {
        // The layout must contain iv_arrow, tv and iv_loading, or the later calls on these fields
        // fail.
        View view = View.inflate(getContext(), R.layout.view_sinaheader, null);
        refreshArrow = view.findViewById(R.id.iv_arrow);
        refreshTextView = view.findViewById(R.id.tv);
        loadingView = view.findViewById(R.id.iv_loading);
        addView(view);
    }


    public void setArrowResource(@DrawableRes int resId) {
        refreshArrow.setImageResource(resId);
    }

    public void setTextColor(@ColorInt int color) {
        refreshTextView.setTextColor(color);
    }


    /**
     * The setters only store the text; it appears the next time a callback sets the label.
     */
    public void setPullUpStr(String pullUpStr) {
        this.pullUpStr = pullUpStr;
    }

    public void setReleaseLoadStr(String releaseLoadStr) {
        this.releaseLoadStr = releaseLoadStr;
    }

    public void setLoadingStr(String loadingStr) {
        this.loadingStr = loadingStr;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * 上拉过程中的回调，更新提示文字和箭头角度
     * @param fraction 上拉高度占底部视图高度的比例
     * @param maxBottomHeight 底部视图的最大高度
     * @param bottomHeight 底部视图的高度
     */
    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        float absFraction = Math.abs(fraction);
        // A fraction of exactly 1.0 matches neither check, so the label keeps its previous text.
        if(absFraction < 1.0f) {
            refreshTextView.setText(pullUpStr);
        }

        if (absFraction > 1.0f) {
            refreshTextView.setText(releaseLoadStr);
        }
        //以180度为起始角度，随上拉比例旋转箭头
        float angle = 180f * (1f + bottomHeight * absFraction /maxBottomHeight);
        // Example: bottomHeight 100, maxBottomHeight 200, fraction 0.5 gives 180 × (1 + 100 × 0.5
        // / 200) = 225 degrees.
        refreshArrow.setRotation(angle);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // Uses the raw fraction, not its absolute value; below 1 it restores the pull prompt and
        // brings the arrow back if startAnim had hidden it.
        if (fraction < 1.0f) {
            refreshTextView.setText(pullUpStr);
            float angle = 180f * (1f + headHeight * fraction /maxHeadHeight);
            refreshArrow.setRotation(angle);
            if (refreshArrow.getVisibility() == View.GONE) {
                refreshArrow.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFinish(boolean success) {
        //停止动画
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getDrawable();
        // The cast requires iv_loading's drawable to be an AnimationDrawable, or a
        // ClassCastException is thrown.
        animationDrawable.stop();

        refreshArrow.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        if (success) {
            refreshTextView.setText(mContext.getResources().getString(R.string.success_load));
        }else{
            refreshTextView.setText(mContext.getResources().getString(R.string.fail_load));
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshTextView.setText(loadingStr);
        refreshArrow.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Same drawable as the one onFinish stops, so finishing ends this animation.
        AnimationDrawable loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
        loadingAnimation.start();
    }

    @Override
    public void reset() {
        refreshArrow.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        refreshTextView.setText(pullUpStr);
    }

}
