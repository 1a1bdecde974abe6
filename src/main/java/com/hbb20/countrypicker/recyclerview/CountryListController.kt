/*
 * Turns one d_2 into an ordered list of Epoxy models. It adds one h_2 for each entry of data.a,
 * then one j_2 if data.a has entries, then one h_2 for each entry of data.b, and finally one l_2
 * only when both lists are empty.
 */
package com.hbb20.countrypicker.recyclerview

import Sa.d_2
import Sa.h_2
import Sa.j_2
import Sa.l_2
import com.airbnb.epoxy.TypedEpoxyController

/**
 * Epoxy controller responsible for building models for the country lists
 */
class CountryListController : TypedEpoxyController<d_2>() {
    override fun buildModels(data: d_2) {
        data.a.forEach {
            h_2().apply {
                // The prefix keeps these ids apart from the ids made for the same element in the
                // data.b loop below, which use "country" instead.
                m("preferredCountry${it.a}")
                // country
                i.set(0)
                o()
                j = it
                // click listener
                o()
                l = data.c
                // row config
                if (data.d == null) {
                    throw IllegalArgumentException("rowConfig cannot be null")
                }
                i.set(1)
                o()
                k = data.d
            }.also {
                add(it)
            }
        }

        if (data.a.isNotEmpty()) {
            j_2().apply {
                t()
            }.also {
                add(it)
            }
        }
        // Same steps as the data.a loop, differing only in the id prefix.
        data.b.forEach {
            h_2().apply {
                m("country${it.a}")
                // country
                i.set(0)
                o()
                j = it
                // click listener
                o()
                l = data.c
                // row config
                if (data.d == null) {
                    throw IllegalArgumentException("rowConfig cannot be null")
                }
                i.set(1)
                o()
                k = data.d
            }.also {
                add(it)
            }
        }

        // when both lists are empty
        if (data.a.isEmpty() && data.b.isEmpty()) {
            l_2().apply {
                t()
                u(data.e.b.a)
            }.also { add(it) }
        }
    }
}
