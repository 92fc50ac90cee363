package com.galmevex.tta.ash.stub;

/**
 * Part of the stand-in for the app's REST server: one endpoint. What it returns goes out as JSON.
 */
interface Route {
    Object handle(Request req) throws Exception;
}
