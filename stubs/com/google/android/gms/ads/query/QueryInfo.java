// Stand-in for Google Mobile Ads' QueryInfo (play-services-ads is not served): the signals of one ad query.
package com.google.android.gms.ads.query;

public class QueryInfo {
}
