/*
 * A News subtype that adds no fields or methods of its own.
 */
package com.calbedor.wsapp.entity;

public class NewsAd extends News {
}
