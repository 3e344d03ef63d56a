/*
 * Wraps a task list with its request time. When parsed with a Gson from
 * TaskBeanDeserializer.createGson, each element of tasks is built by deserialize and may be a
 * BaseTaskBean subclass.
 */
package com.daltedex.veeu.network.bean;

import java.util.ArrayList;
import java.util.Date;

public class TaskListBean {

    private Date request_time;
    private ArrayList<BaseTaskBean> tasks;

    public Date getRequest_time() {
        return request_time;
    }

    public void setRequest_time(Date request_time) {
        this.request_time = request_time;
    }

    public ArrayList<BaseTaskBean> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<BaseTaskBean> tasks) {
        this.tasks = tasks;
    }

}
