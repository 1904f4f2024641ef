/*
 * Carries one store package between screens as a Parcelable. Server fields come in through JSON
 * deserialization, the store price fields are set afterwards through their setters, and popular
 * and bestOffer are public fields that are set directly. writeToParcel and the parcel constructor
 * must handle the same fields in the same order and with the same types, because a Parcel holds
 * values by position, not by name.
 */
package com.welneria.domain.features.billing.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Currency;

/**
 * A store package. The shelves JSON deserializes straight into it (snake_case keys); the store
 * prices (price, currency, priceAmountMicros) are filled in from the fetched SKU details.
 */
public class Product implements Parcelable {

    private String id;
    private String title;
    private String description;
    private String details;
    private String price;
    private Currency currency;
    private ProductType type;
    /**
     * Units of the product's type (swaps, keys, autofills) credited per purchase.
     */
    @SerializedName("qty")
    private int amount;
    private String android_asset_url;
    private long date_expire;
    private long priceAmountMicros;
    /**
     * Set by the new store per position; not sent by the server.
     */
    public boolean popular;
    public boolean bestOffer;

    /**
     * Gson can create instances through this no-arg constructor before it fills fields by
     * reflection; any field it gets no value for keeps its Java default, 0 for the numbers and
     * false for the flags.
     */
    public Product() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public ProductType getType() {
        return type;
    }

    public void setType(ProductType type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getAndroid_asset_url() {
        return android_asset_url;
    }

    public long getDate_expire() {
        return date_expire;
    }

    public void setDate_expire(long date_expire) {
        this.date_expire = date_expire;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public boolean isPopular() {
        return popular;
    }

    public boolean isBestOffer() {
        return bestOffer;
    }

    //region Parcelable
    protected Product(Parcel in) {
        // The reads must follow writeToParcel exactly: eleven fields of mixed types, then the two
        // flag bytes; a single read out of order shifts every later field.
        id = in.readString();
        title = in.readString();
        description = in.readString();
        details = in.readString();
        price = in.readString();
        // Currency is not Parcelable, so it travels as its ISO 4217 code; a null code means no
        // currency was set, and otherwise Currency.getInstance rebuilds the shared instance for
        // that code.
        String currencyCode = in.readString();
        currency = currencyCode == null ? null : Currency.getInstance(currencyCode);
        int typeOrdinal = in.readInt();
        // -1 marks a null type; any other value indexes values(), so the writer and the reader
        // need ProductType's constants in the same order. Example: the third constant is written
        // as 2 and read back as values()[2].
        type = typeOrdinal == -1 ? null : ProductType.values()[typeOrdinal];
        amount = in.readInt();
        android_asset_url = in.readString();
        date_expire = in.readLong();
        priceAmountMicros = in.readLong();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        popular = in.readByte() != 0;
        bestOffer = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(details);
        dest.writeString(price);
        dest.writeString(currency == null ? null : currency.getCurrencyCode());
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(amount);
        dest.writeString(android_asset_url);
        dest.writeLong(date_expire);
        dest.writeLong(priceAmountMicros);
        dest.writeByte(popular ? (byte) 1 : (byte) 0);
        dest.writeByte(bestOffer ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this CREATOR by name when unparceling; newArray sizes arrays such as those
     * from createTypedArray.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
    //endregion
}
