// Stand-in for the EvroBex billing SDK's item types.
package com.evrobex.sdk.billing.types;

public enum SkuType {
    inapp
}
