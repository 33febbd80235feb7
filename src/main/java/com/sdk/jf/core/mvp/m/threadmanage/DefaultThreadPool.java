/*
 * One process-wide cached thread pool: idle threads are reused and new ones made when all are
 * busy. Each thread is named DefaultThreadPool and is a daemon, and execute runs a task
 * asynchronously with no result returned.
 */
package com.sdk.jf.core.mvp.m.threadmanage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 全局线程池：网络请求、文件读写等后台任务。
 */
public class DefaultThreadPool {

    private static final DefaultThreadPool instance = new DefaultThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "DefaultThreadPool");
            thread.setDaemon(true);//不阻止进程退出
            return thread;
        }
    });

    private DefaultThreadPool() {
    }

    public static DefaultThreadPool getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
