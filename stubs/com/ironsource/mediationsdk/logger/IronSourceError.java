// Stand-in for the IronSource ad service: an ad error (this stand-in never fails, so none is made).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
