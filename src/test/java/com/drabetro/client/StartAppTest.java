package com.drabetro.client;

/**
 * The program starts from the manifest's launcher through consent and the first-run screens into the main screen
 * with the home news list (the start itself, run as a test).
 */
public class StartAppTest extends StartApp {
}
