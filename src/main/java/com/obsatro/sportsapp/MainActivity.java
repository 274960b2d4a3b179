/*
 * Entry activity: ReactActivity starts the React root view with the component this class names.
 */
package com.obsatro.sportsapp;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

    /**
     * The name of the component that the JavaScript bundle registers.
     */
    @Override
    protected String getMainComponentName() {
        return "SportsApp";
    }
}
