/*
 * Plain stand-in for the JPush SDK's protocol packet (cn.jpush.proto.common.packet).
 */
package cn.jpush.proto.common.packet;

public class Packet {
}
