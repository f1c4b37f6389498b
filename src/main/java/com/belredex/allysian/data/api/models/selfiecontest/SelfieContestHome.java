package com.belredex.allysian.data.api.models.selfiecontest;

import org.parceler.Parcel;

/**
 * Registered with Parceler; no caller reads a field of it.
 */
@Parcel
public class SelfieContestHome {
}
