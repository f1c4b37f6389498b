// Plain stand-in for the Branch deep-link SDK (its service cannot be had): the callers set no link
// properties.
package io.branch.referral.util;

public class LinkProperties {
}
