/*
 * Gives a LayoutInflater bound to the context Brilavel currently reports.
 */
package cc.brilavel.customer.helpers;

import android.view.LayoutInflater;

import cc.brilavel.customer.Brilavel;

public class ViewHelper {
    public static LayoutInflater getInflater() {
        return LayoutInflater.from(Brilavel.getCurrentContext());
    }
}
