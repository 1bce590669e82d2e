// Stand-in for the EvroBex billing SDK's SKU details query.
package com.evrobex.sdk.billing;

import java.util.List;

public class SkuDetailsParams {
    private String itemType;
    private List<String> moreItemSkus;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public List<String> getMoreItemSkus() {
        return moreItemSkus;
    }

    public void setMoreItemSkus(List<String> moreItemSkus) {
        this.moreItemSkus = moreItemSkus;
    }
}
