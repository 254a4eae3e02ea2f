// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): an item that tells its view type.
package com.chad.library.adapter.base.entity;

/**
 * A data item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}; its type picks the layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
