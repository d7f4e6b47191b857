/*
 * Carries a store's name, phone, coordinates and address parts for a request; every field is
 * nullable and defaults to null.
 */
package com.evratix.thinksnsplus.data.beans.shop

data class StoreInfoRequestBean(var name: String? = null,
                                var phone: String? = null,
                                var latitude: String? = null,
                                var longtitude: String? = null,
                                var location: String? = null,
                                var address: String? = null)
