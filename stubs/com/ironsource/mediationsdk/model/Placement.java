// Stand-in for the IronSource ad service: the placement a rewarded video was shown for.
package com.ironsource.mediationsdk.model;

public class Placement {
}
