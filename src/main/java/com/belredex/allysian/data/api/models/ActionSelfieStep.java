package com.belredex.allysian.data.api.models;

/**
 * The photo sent when completing a selfie step.
 */
public class ActionSelfieStep {
    public String image_name;
    public String image_path;
}
