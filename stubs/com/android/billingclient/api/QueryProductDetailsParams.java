/* Stand-in for Play Billing (QueryProductDetailsParams). */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    private final List<Product> products;
    QueryProductDetailsParams(List<Product> p) { products = p; }
    public List<Product> getProductList() { return products; }
    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<Product> products = new ArrayList<>();
        public Builder setProductList(List<Product> p) { products = new ArrayList<>(p); return this; }
        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(products); }
    }

    public static final class Product {
        private final String id, type;
        Product(String id, String type) { this.id = id; this.type = type; }
        public String getProductId() { return id; }
        public String getProductType() { return type; }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String id, type;
            public Builder setProductId(String i) { id = i; return this; }
            public Builder setProductType(String t) { type = t; return this; }
            /**
             * Builds even with no id or type, where the public builder throws
             * IllegalArgumentException.
             */
            public Product build() { return new Product(id, type); }
        }
    }
}
