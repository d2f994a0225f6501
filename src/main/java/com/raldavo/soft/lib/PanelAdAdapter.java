package com.raldavo.soft.lib;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewNewsFeed;

import java.util.List;

/**
 * Wraps a PanelAdapter and interleaves native ads. Combined positions that hold an ad are keys in
 * nativeAdList, and any other position maps to the inner adapter by subtracting the ad slots
 * before it. fillListWithAd takes ads from Appodeal's cache at construction, on every inner data
 * change and when Appodeal reports a loaded native ad. It fills every nativeStep-th combined
 * position for as long as a slot and a cached ad both exist.
 */
public class PanelAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeCallbacks {
    private static final int DEFAULT_NATIVE_STEP = 5;
    private static final int VIEW_HOLDER_NATIVE_AD_TYPE = 600;
    /**
     * The distance between ad positions in the combined list; the constructor sets it to stepSize
     * + 1, so DEFAULT_NATIVE_STEP applies only before that.
     */
    private int nativeStep = DEFAULT_NATIVE_STEP;
    private SparseArray<NativeAd> nativeAdList = new SparseArray<>();
    private PanelAdapter userAdapter;

    PanelAdAdapter(final PanelAdapter adapter, int stepSize) {
        this.userAdapter = adapter;
        // With stepSize 2, nativeStep is 3, so ads go at combined indexes 2, 5, 8, and so on, each
        // after two user items.
        this.nativeStep = stepSize + 1;
        userAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The whole list is refreshed and then refilled, because more user items can open
                // new ad slots.
                notifyDataSetChanged();
                fillListWithAd();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                notifyDataSetChanged();
                fillListWithAd();
            }
        });
        // Registering this adapter routes onNativeLoaded to fillListWithAd, so ads that arrive
        // after construction still get inserted.
        Appodeal.setNativeCallbacks(this);
        fillListWithAd();
    }

    static class NativeCustomAdViewHolder extends RecyclerView.ViewHolder {
        private NativeAdViewNewsFeed nativeAdView;

        NativeCustomAdViewHolder(View view) {
            super(view);
            nativeAdView = view.findViewById(R.id.native_ad_view_news_feed);
        }

        void fillNative(NativeAd nativeAd) {
            nativeAdView.setNativeAd(nativeAd);
        }

        void unregisterViewForInteraction() {
            nativeAdView.unregisterViewForInteraction();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 600 is reserved for ads; every other type is created by the inner adapter, so its
        // own types must not use 600.
        if (viewType == VIEW_HOLDER_NATIVE_AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                    panel_ad_item, parent, false);
            return new NativeCustomAdViewHolder(view);
        } else {
            return userAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeCustomAdViewHolder) {
            ((NativeCustomAdViewHolder) holder).fillNative(nativeAdList.get(position));
        } else {
            // The cast requires every non-ad holder to come from PanelAdapter's
            // onCreateViewHolder.
            userAdapter.onBindViewHolder((PanelAdapter.ViewHolder)holder,getPositionInUserAdapter(position));
        }
    }

    @Override
    public int getItemCount() {
        return getNativeAdsCount() + getUserAdapterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isNativeAdPosition(position)) {
            return VIEW_HOLDER_NATIVE_AD_TYPE;
        } else {
            // The inner type is looked up at the translated position, so the inner adapter never
            // sees combined indexes.
            return userAdapter.getItemViewType(getPositionInUserAdapter(position));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // An ad holder's view is unregistered from ad interaction when it is recycled, before it
        // can be bound to another ad.
        if (holder instanceof NativeCustomAdViewHolder) {
            ((NativeCustomAdViewHolder) holder).unregisterViewForInteraction();
        }
    }

    @Override
    public void onNativeLoaded() {
        fillListWithAd();
    }

    @Override
    public void onNativeFailedToLoad() {
    }

    @Override
    public void onNativeShown(NativeAd nativeAd) {

    }

    @Override
    public void onNativeClicked(NativeAd nativeAd) {

    }

    @Override
    public void onNativeExpired() {

    }

    private int getNativeAdsCount() {
        return nativeAdList != null ? nativeAdList.size() : 0;
    }

    private int getUserAdapterItemCount() {
        return userAdapter != null ? userAdapter.getItemCount() : 0;
    }

    private boolean isNativeAdPosition(int position) {
        return nativeAdList.get(position) != null;
    }

    /**
     * position / nativeStep counts the ad slots at or before position when the spacing is regular,
     * capped by the number of ads actually placed. For example, with nativeStep 3 and ads at 2 and
     * 5, position 4 gives min(2, 1) = 1 and maps to user index 3, and position 7 gives min(2, 2) =
     * 2 and maps to user index 5.
     */
    private int getPositionInUserAdapter(int position) {
        int usedPositions = Math.min(nativeAdList.size(), (position / nativeStep));
        return position - usedPositions;
    }

    /**
     * The loop stops when the next slot is at or beyond the item count, or when the cache has no
     * ad.
     */
    private void fillListWithAd() {
        int position = findNextAdPosition();
        while (canUseThisPosition(position)) {
            NativeAd item = getNativeAdItem();
            if (item == null) {
                break;
            }
            nativeAdList.put(position, item);
            // Each insert raises getItemCount, so the next canUseThisPosition check sees the
            // longer list.
            notifyItemInserted(position);
            position = findNextAdPosition();
        }
    }

    @Nullable
    private NativeAd getNativeAdItem() {
        // Each call asks for at most one ad from the cache; an empty list gives null, which stops
        // filling.
        List<NativeAd> ads = Appodeal.getNativeAds(1);
        return ads.isEmpty() ? null : ads.get(0);
    }

    private int findNextAdPosition() {
        if (nativeAdList.size() > 0) {
            // SparseArray keeps its keys in ascending order, so the last key is the highest ad
            // position and the next slot is nativeStep beyond it.
            return  nativeAdList.keyAt(nativeAdList.size()-1) + nativeStep;
        } else {
            return nativeStep - 1;
        }
    }

    private boolean canUseThisPosition(int position) {
        // A slot must be free and strictly inside the current count, so an ad is never appended at
        // the very end of the list.
        return nativeAdList.get(position) == null && getItemCount() > position;
    }

}
