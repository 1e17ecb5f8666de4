/*
 * Callback that receives nothing, a network-type int, or a free-space long.
 */
package com.caldevia.driveInfo;

public  interface IntergrationInterface {
	public void  CallBack();
	public void CallBack(int networkStatus);
	public void CallBack(long freeSpace);
}
