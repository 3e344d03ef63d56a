/*
 * Download part of a preload statistics record, filled by Gson from native JSON. Field names must
 * match the JSON keys exactly; there are no accessors.
 */
package com.daltedex.media;

public class PreLoadDownLoad
{
  int begin_priority;
  int begin_rank;
  long current_preload_count;
  long download_avg_speed_kbps;
  int end_priority;
  int end_rank;
  long first_byte_cost_time;
  long global_avg_speed_kbps;
  long had_recv_size;
  long header_response_cost_time;
  boolean hit_cloud_front;
  long local_cache_size;
  long range_from;
  long range_size;
  long range_to;
}
