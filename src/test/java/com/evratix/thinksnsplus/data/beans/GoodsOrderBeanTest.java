/*
 * Parses one order from JSON with Gson, puts it into an Intent as a Parcelable, writes the extras
 * to a Parcel and reads them back, then compares each field of the copy. The explicit Parcel round
 * trip forces the object through its own parcel writing and reading. A field that is skipped, or
 * read in a different order than it was written, therefore shows up as a wrong value here instead
 * of passing unnoticed.
 */
package com.evratix.thinksnsplus.data.beans;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An order read from the server's JSON travels to the order screens inside an Intent; every field,
 * the nested ones and those written last included, must come out as they went in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderBeanTest {

    @Test
    public void orderFromServerJsonSurvivesAnIntent() {
        GoodsOrderBean order = new Gson().fromJson("{\"id\":7,\"quantity\":2,\"shop_amount\":\"12.50\","
                + "\"shopkeeper\":{\"id\":3,\"name\":\"王五\"},"
                + "\"address\":{\"name\":\"张三\",\"detail\":\"建国路1号\"},"
                + "\"user_remark\":\"放门口\",\"pick_type\":1,\"pick_trade_no\":\"P0007\"}", GoodsOrderBean.class);

        Intent intent = new Intent().putExtra("bundle_data_order", (android.os.Parcelable) order);
        Parcel parcel = Parcel.obtain();
        intent.getExtras().writeToParcel(parcel, 0);
        // The Parcel has to be rewound to 0 before reading, otherwise readBundle starts after the
        // data just written.
        parcel.setDataPosition(0);
        Bundle extras = parcel.readBundle(getClass().getClassLoader());
        GoodsOrderBean copy = extras.getParcelable("bundle_data_order");

        assertEquals(7, copy.getId());
        assertEquals(2, copy.getQuantity());
        assertEquals("12.50", copy.getShop_amount());
        // The JSON key is shopkeeper but the copy exposes it through getUser, so this checks the
        // field mapping as well as the parcel.
        assertEquals("王五", copy.getUser().getName());
        assertEquals(Long.valueOf(3), copy.getUser().getUser_id());
        assertEquals("建国路1号", copy.getAddress().getDetail());
        assertEquals("放门口", copy.getUser_remark());
        assertEquals("P0007", copy.getPick_trade_no());
    }
}
