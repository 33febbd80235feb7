// Stand-in for Rong IM's Message: a received chat message. The stand-in has no IM server, so none
// is ever made.
package io.rong.imlib.model;

public class Message {
}
