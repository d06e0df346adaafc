/*
 * Wraps Location's latitude and longitude properties as plain function calls.
 */
package app.geo

import android.location.Location

fun Location.latitude(): Double{
    return this.latitude
}

fun Location.longitude(): Double{
    return this.longitude
}
