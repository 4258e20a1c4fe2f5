/*
 * Holds the server addresses the app reads its data from, as package-visible static strings with
 * no logic; three of the nine end in a slash and the other six do not.
 */
package com.solnonia;

public class Configuration {
	static String zones = "http://apps.example/directory/site/zones";
    static String zone_members = "http://apps.example/directory/site/zone_members/";
    
    static String national_trainers_zone = "http://apps.example/directory/site/national_trainers_zone";
    static String national_trainer_members = "http://apps.example/directory/site/national_trainers_members/";
    static String past_ngb="http://apps.example/directory/site/past_ngb";
    static String past_ngb_members="http://apps.example/directory/site/past_ngb_members/";
    static String events="http://apps.example/directory/site/events";
    static String committe="http://apps.example/directory/site/committee";
    static String current_ngb="http://apps.example/directory/site/ngb";
    
}
