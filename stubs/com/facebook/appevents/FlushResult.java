// Stand-in for the Facebook SDK (com.facebook.appevents): the outcome of flushing app events.
package com.facebook.appevents;

public enum FlushResult {
    SUCCESS
}
