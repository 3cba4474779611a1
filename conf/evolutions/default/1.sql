# --- !Ups

create table access_token (
  id                        bigint not null,
  token                     varchar(255),
  name                      varchar(255),
  license_type              varchar(255),
  subnet_mask               varchar(255),
  active                    boolean,
  constraint pk_access_token primary key (id))
;

create table event (
  id                        bigint not null,
  type                      varchar(21),
  created_at                timestamp,
  user_id                   bigint,
  data                      clob,
  constraint ck_event_type check (type in ('FAILOVER_PRIMARY_DOWN','FAILOVER_PRIMARY_UP')),
  constraint pk_event primary key (id))
;

create table lease (
  id                        bigint not null,
  rebel_id                  bigint,
  token_id                  bigint,
  offline                   boolean,
  valid_until               timestamp,
  constraint pk_lease primary key (id))
;

create table license (
  id                        bigint not null,
  type                      varchar(255),
  seats                     integer,
  valid_until               timestamp,
  valid                     boolean,
  constraint pk_license primary key (id))
;

create table license_server_user (
  id                        bigint not null,
  username                  varchar(255),
  password                  varchar(255),
  permissions               varchar(255),
  constraint uq_license_server_user_username unique (username),
  constraint pk_license_server_user primary key (id))
;

create table rebel_client (
  id                        bigint not null,
  installation_guid         varchar(255),
  ip                        varchar(255),
  username                  varchar(255),
  version                   varchar(255),
  state                     varchar(255),
  rebel_user_id             bigint,
  constraint pk_rebel_client primary key (id))
;

create table rebel_client_confirmation (
  id                        bigint not null,
  rebel_client_id           bigint,
  valid_until               timestamp,
  confirmed                 boolean,
  constraint pk_rebel_client_confirmation primary key (id))
;

create table rebel_user (
  id                        bigint not null,
  email                     varchar(255),
  is_active                 boolean,
  created_at                timestamp,
  deleted_at                timestamp,
  constraint pk_rebel_user primary key (id))
;

create table redeploys_sample (
  id                        bigint not null,
  sample_time               timestamp,
  redeploys                 bigint,
  time_saved                bigint,
  constraint pk_redeploys_sample primary key (id))
;

create table seat_reservation (
  id                        bigint not null,
  rebel_user_id             bigint,
  released_at               timestamp,
  constraint pk_seat_reservation primary key (id))
;

create table seats_sample (
  id                        bigint not null,
  token_id                  bigint,
  sample_time               timestamp,
  seats                     integer,
  hour_row                  boolean,
  constraint pk_seats_sample primary key (id))
;

create table setting (
  id                        bigint not null,
  name                      varchar(255),
  content                   varchar(255),
  constraint uq_setting_name unique (name),
  constraint pk_setting primary key (id))
;

create table statistics (
  id                        bigint not null,
  created_at                timestamp,
  redeploys                 integer,
  time_saved                bigint,
  constraint pk_statistics primary key (id))
;

create sequence access_token_seq;

create sequence event_seq;

create sequence lease_seq;

create sequence license_seq;

create sequence license_server_user_seq;

create sequence rebel_client_seq;

create sequence rebel_client_confirmation_seq;

create sequence rebel_user_seq;

create sequence redeploys_sample_seq;

create sequence seat_reservation_seq;

create sequence seats_sample_seq;

create sequence setting_seq;

create sequence statistics_seq;

alter table event add constraint fk_event_user_1 foreign key (user_id) references license_server_user (id) on delete restrict on update restrict;
create index ix_event_user_1 on event (user_id);
alter table lease add constraint fk_lease_rebel_2 foreign key (rebel_id) references rebel_client (id) on delete restrict on update restrict;
create index ix_lease_rebel_2 on lease (rebel_id);
create index ix_lease_token_3 on lease (token_id);
alter table rebel_client add constraint fk_rebel_client_rebelUser_4 foreign key (rebel_user_id) references rebel_user (id) on delete restrict on update restrict;
create index ix_rebel_client_rebelUser_4 on rebel_client (rebel_user_id);
alter table rebel_client_confirmation add constraint fk_rebel_client_confirmation_r_5 foreign key (rebel_client_id) references rebel_client (id) on delete restrict on update restrict;
create index ix_rebel_client_confirmation_r_5 on rebel_client_confirmation (rebel_client_id);
alter table seat_reservation add constraint fk_seat_reservation_rebelUser_6 foreign key (rebel_user_id) references rebel_user (id) on delete restrict on update restrict;
create index ix_seat_reservation_rebelUser_6 on seat_reservation (rebel_user_id);
create index ix_seats_sample_token_7 on seats_sample (token_id);



# --- !Downs

SET REFERENTIAL_INTEGRITY FALSE;

drop table if exists access_token;

drop table if exists event;

drop table if exists lease;

drop table if exists license;

drop table if exists license_server_user;

drop table if exists rebel_client;

drop table if exists rebel_client_confirmation;

drop table if exists rebel_user;

drop table if exists redeploys_sample;

drop table if exists seat_reservation;

drop table if exists seats_sample;

drop table if exists setting;

drop table if exists statistics;

SET REFERENTIAL_INTEGRITY TRUE;

drop sequence if exists access_token_seq;

drop sequence if exists event_seq;

drop sequence if exists lease_seq;

drop sequence if exists license_seq;

drop sequence if exists license_server_user_seq;

drop sequence if exists rebel_client_seq;

drop sequence if exists rebel_client_confirmation_seq;

drop sequence if exists rebel_user_seq;

drop sequence if exists redeploys_sample_seq;

drop sequence if exists seat_reservation_seq;

drop sequence if exists seats_sample_seq;

drop sequence if exists setting_seq;

drop sequence if exists statistics_seq;

