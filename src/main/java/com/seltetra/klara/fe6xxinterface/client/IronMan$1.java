/*
 * Declares an empty package-private class extending Object, with no members.
 */
package com.seltetra.klara.fe6xxinterface.client;

class IronMan$1 extends Object{
}
