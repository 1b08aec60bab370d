// Stand-in for the Spotlight coach-mark library (not served): only what the app calls.
package com.takusemba.spotlight;

import android.app.Activity;

/**
 * A point on the screen with the title and description shown for it.
 */
public class SimpleTarget {

    final float y;
    final float radius;
    final CharSequence title;
    final CharSequence description;

    private SimpleTarget(Builder builder) {
        y = builder.y;
        radius = builder.radius;
        title = builder.title;
        description = builder.description;
    }

    public static class Builder {

        private float y;
        private float radius;
        private CharSequence title;
        private CharSequence description;

        public Builder(Activity activity) {
        }

        public Builder setPoint(float x, float y) {
            this.y = y;
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public SimpleTarget build() {
            return new SimpleTarget(this);
        }
    }
}
