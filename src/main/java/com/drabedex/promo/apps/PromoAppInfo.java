/*
 * Plain data holder for one promoted app, which PromoAppRow reads to fill its views.
 */
package com.drabedex.promo.apps;

public final class PromoAppInfo
{
    public int    iconResId;
    public String name;
    public String subtitle;
    public String description;
    public double rating;
    public String downloads;
}
