// Stand-in for the AWS S3 client (aws-android-sdk-s3 not served): holds its credentials, settings and region; it talks to no server.
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client {
    private final AWSCredentialsProvider credentialsProvider;
    private final ClientConfiguration configuration;
    private Region region;

    public AmazonS3Client(AWSCredentialsProvider credentialsProvider, ClientConfiguration configuration) {
        this.credentialsProvider = credentialsProvider;
        this.configuration = configuration;
    }

    /**
     * Only stored; AWS also changes its endpoint.
     */
    public void setRegion(Region region) {
        this.region = region;
    }
}
