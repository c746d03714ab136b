// Stand-in for the Audience Network ad service: any ad a listener hears of.
package com.facebook.ads;

public interface Ad {
}
